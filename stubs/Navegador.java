// Stand-in for the browser that loads the applet; prints what the page reads.
import co.gov.torbebex.muisca.arquitectura.general.seguridad.firma.DVerificadorSistemaApplet;

public class Navegador {

    public static void main(String[] args) {
        DVerificadorSistemaApplet applet = new DVerificadorSistemaApplet();
        applet.init();
        System.out.println("getVersionJava(): " + applet.getVersionJava());
        System.out.println("getMensaje(): " + applet.getMensaje());
    }
}
