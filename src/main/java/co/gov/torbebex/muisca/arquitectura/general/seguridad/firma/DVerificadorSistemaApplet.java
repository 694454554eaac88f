/*
 * Copies two bundled resource files into the user's home directory as hidden files, then calls the
 * page's JavaScript function cambiarImagen with an image name. All the work happens in init. It
 * records the Java version, copies each resource only when the local file's size differs from the
 * resource's reported length, and then makes the JavaScript call. An IOException skips every later
 * step, including that call, and keeps its message for getMensaje.
 */
package co.gov.torbebex.muisca.arquitectura.general.seguridad.firma;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JApplet;

import netscape.javascript.JSObject;

/**
 * Appleto que copia los archivos de configuracion (.appletmuisca y .java.policy)
 * al directorio del usuario y luego invoca la funcion javascript cambiarImagen
 * de la pagina.
 */
@SuppressWarnings("serial")
public class DVerificadorSistemaApplet extends JApplet {

    /**
     * Holds the message of the IOException caught in init; it stays null when init finishes
     * without one.
     */
    String mensaje;
    /**
     * Set by init from the java.version system property, so it is null until init runs.
     */
    String versionJava;

    /**
     * Obtenemos la version de Java en ejecucion
     * @return version de Java
     */
    public String getVersionJava() {
        return versionJava;
    }

    /**
     * Se inicia el appleto
     */
    @Override
    public void init() {
        String userHome = null;
        String nombreImagen = "banner2.gif";
        BufferedInputStream bisHash = null;
        BufferedInputStream bisPolicy = null;
        FileOutputStream fileOutHash = null;
        FileOutputStream fileOutPolicy = null;
        try {

            userHome = System.getProperty("user.home");
            versionJava = System.getProperty("java.version");
            System.out.println("version de java: " + versionJava);
            URL urlHash = DVerificadorSistemaApplet.class.getResource("recursos/appletmuisca.properties");
            File archivoHash = new File(userHome + "/.appletmuisca");
            URLConnection conexionHash = urlHash.openConnection();
            bisHash = new BufferedInputStream(conexionHash.getInputStream());

            // Solo se reescribe el archivo si su tamano difiere del recurso
            if (archivoHash.length() != conexionHash.getContentLengthLong()) {
                // File.length() returns 0 for a missing file, so a missing file against a 120-byte
                // resource gives 0 != 120 and is written. A content length reported as -1
                // (unknown) also forces a rewrite.
                if (archivoHash.exists()) {
                    archivoHash.delete();
                }
                fileOutHash = new FileOutputStream(archivoHash);
                int dato;
                // Bytes are copied one at a time; only the input side is buffered.
                while ((dato = bisHash.read()) != -1) {
                    fileOutHash.write(dato);
                }
                fileOutHash.flush();
                fileOutHash.close();
            }

            URL urlPolicy = DVerificadorSistemaApplet.class.getResource("recursos/java.policy.properties");
            File archivoPolicy = new File(userHome + "/.java.policy");
            URLConnection conexionPolicy = urlPolicy.openConnection();
            bisPolicy = new BufferedInputStream(conexionPolicy.getInputStream());

            if (archivoPolicy.length() != conexionPolicy.getContentLengthLong()) {
                if (archivoPolicy.exists()) {
                    archivoPolicy.delete();
                }
                fileOutPolicy = new FileOutputStream(archivoPolicy);
                int dato;
                while ((dato = bisPolicy.read()) != -1) {
                    fileOutPolicy.write(dato);
                }
                fileOutPolicy.flush();
                fileOutPolicy.close();
            }

            // These closes run only on the success path; the finally block covers streams left
            // open by a failure.
            bisPolicy.close();
            bisHash.close();

            // This is reached only after both files were handled without an IOException.
            JSObject principal = JSObject.getWindow(this);
            Object[] javascriptParams = {nombreImagen};
            String nombreFuncion = "cambiarImagen";
            principal.call(nombreFuncion, javascriptParams);
        } catch (IOException ex) {
            mensaje = ex.getMessage();
            ex.printStackTrace();
        } finally {
            cerrar(bisHash);
            cerrar(fileOutHash);
            cerrar(bisPolicy);
            cerrar(fileOutPolicy);
        }

    }

    /**
     * Null is skipped so the finally block can pass streams that were never opened. A failing
     * close is printed rather than rethrown, so the remaining streams still get closed.
     */
    private static void cerrar(Closeable flujo) {
        try {
            if (flujo != null) {
                flujo.close();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Obtener mensaje
     * @return mensaje del ultimo error ocurrido
     */
    public String getMensaje() {
        return mensaje;
    }
}
