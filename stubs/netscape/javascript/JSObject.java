// Stand-in for the browser's Java plug-in bridge to the page's JavaScript window:
// the real one lives in the browser host, which does not run here. Only the members the applet calls.
package netscape.javascript;

import java.applet.Applet;
import java.util.Arrays;

public class JSObject {

    public static JSObject getWindow(Applet applet) {
        return new JSObject();
    }

    /** Prints the call as the page would receive it, e.g. cambiarImagen(banner2.gif). */
    public Object call(String funcion, Object[] argumentos) {
        String lista = Arrays.toString(argumentos);
        System.out.println(funcion + "(" + lista.substring(1, lista.length() - 1) + ")");
        return null;
    }
}
