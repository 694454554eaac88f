package co.gov.torbebex.muisca.arquitectura.general.seguridad.firma;

/**
 * Checked exception for applet security failures, so callers must catch or declare it.
 */
public class DFirmaAppletExcepcion extends Exception {

    /**
     * Construir un objeto de appleto-excepcion de seguridad.
     * @param mensaje Mensaje que define la excepcion.
     */
    public DFirmaAppletExcepcion(String mensaje) {
        super(mensaje);
    }

    /**
     * Construye un objeto de appleto-excepcion de seguridad.
     * @param causa Excepcion que se le va a encapsular.
     */
    public DFirmaAppletExcepcion(Throwable causa) {
        // The detail message becomes cause.toString(), or null when cause is null.
        super(causa);
    }
}
