package co.gov.torbebex.muisca.arquitectura.general.seguridad.firma;

public class DFirmaAppletExcepcion extends Exception {

    /**
     * Construir un objeto de appleto-excepcin de seguridad.
     * @param mensaje Mensaje que define la excepcin.
     */
    public DFirmaAppletExcepcion(String mensaje) {
        super(mensaje);
    }

    /**
     * Constructa un objeto de appleto-excepcin de seguridad.
     * @param causa Excepcin que se le va a encapsular.
     */
    public DFirmaAppletExcepcion(Throwable causa) {
        super(causa);
    }
}
