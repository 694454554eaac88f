/*
 * Tests that the applet's init copies two bundled resources into the directory named by user.home,
 * then prints a call to the page's cambiarImagen through the JSObject stub, leaving getMensaje
 * null. A copy is rewritten only when its size differs from the resource. When the files cannot be
 * written, the message is set, the page is not called and no file descriptors stay open.
 */
package co.gov.torbebex.muisca.arquitectura.general.seguridad.firma;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilePermission;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.CodeSource;
import java.security.PermissionCollection;
import java.security.Policy;
import java.security.URIParameter;
import java.security.cert.Certificate;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DVerificadorSistemaAppletTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Collects everything init prints, so page calls can be checked; JUnit builds a new test
     * instance per method, so each test starts empty.
     */
    private final ByteArrayOutputStream pagina = new ByteArrayOutputStream();

    private DVerificadorSistemaApplet iniciar(File home) {
        // The property is set for the whole JVM and not restored, so each test must point it at
        // its own folder.
        System.setProperty("user.home", home.getPath());
        DVerificadorSistemaApplet applet = new DVerificadorSistemaApplet();
        PrintStream salida = System.out;
        System.setOut(new PrintStream(pagina, true));
        try {
            applet.init();
        } finally {
            System.setOut(salida);
        }
        return applet;
    }

    private static byte[] recurso(String nombre) throws Exception {
        // Resources are resolved relative to the applet's package; converting the URL to a Path
        // only works while they sit on disk, not inside a jar.
        return Files.readAllBytes(Paths.get(DVerificadorSistemaApplet.class.getResource("recursos/" + nombre).toURI()));
    }

    private static byte[] leer(File home, String nombre) throws Exception {
        return Files.readAllBytes(new File(home, nombre).toPath());
    }

    @Test
    public void copiaLosArchivosYLlamaALaPagina() throws Exception {
        File home = tmp.newFolder();
        DVerificadorSistemaApplet applet = iniciar(home);
        assertArrayEquals(recurso("appletmuisca.properties"), leer(home, ".appletmuisca"));
        assertArrayEquals(recurso("java.policy.properties"), leer(home, ".java.policy"));
        assertTrue(pagina.toString().contains("cambiarImagen[banner2.gif]"));
        assertNull(applet.getMensaje());
        // A CodeSource with no location and no certificates only picks up grants that apply to all
        // code.
        PermissionCollection permisos = Policy.getInstance("JavaPolicy", new URIParameter(new File(home, ".java.policy").toURI()))
                .getPermissions(new CodeSource(null, (Certificate[]) null));
        String hash = new File(home, ".appletmuisca").getPath();
        assertTrue(permisos.implies(new FilePermission(hash, "read")));
        assertFalse(permisos.implies(new FilePermission(hash, "write")));
    }

    @Test
    public void reescribeSoloElArchivoDeOtroTamano() throws Exception {
        File home = tmp.newFolder();
        byte[] mismoTamano = new byte[recurso("appletmuisca.properties").length];
        Arrays.fill(mismoTamano, (byte) 'x');
        Files.write(new File(home, ".appletmuisca").toPath(), mismoTamano);
        Files.write(new File(home, ".java.policy").toPath(), "viejo".getBytes());
        iniciar(home);
        // Same length but different bytes is left untouched, while "viejo" differs in size and is
        // replaced.
        assertArrayEquals(mismoTamano, leer(home, ".appletmuisca"));
        assertArrayEquals(recurso("java.policy.properties"), leer(home, ".java.policy"));
    }

    @Test
    public void unHomeSinEscrituraDejaElMensajeYNoLlamaALaPagina() throws Exception {
        // tmp.newFile() makes a regular file, so no directory can be created beneath it.
        File home = new File(tmp.newFile(), "home");
        DVerificadorSistemaApplet applet = iniciar(home);
        assertTrue(applet.getMensaje().startsWith(home.getPath() + "/.appletmuisca"));
        assertFalse(pagina.toString().contains("cambiarImagen"));
        // Counts open descriptors through the Linux /proc view; a second failing init must not
        // change the count.
        int abiertos = new File("/proc/self/fd").list().length;
        iniciar(home);
        assertEquals(abiertos, new File("/proc/self/fd").list().length);
    }
}
