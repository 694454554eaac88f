// Stand-in for the page's JavaScript window, which the browser host hands the applet: it prints each call.
package netscape.javascript;

import java.applet.Applet;
import java.util.Arrays;

public class JSObject {

    /**
     * Ignores the applet; the plugin's version may throw JSException.
     */
    public static JSObject getWindow(Applet applet) {
        return new JSObject();
    }

    public Object call(String funcion, Object[] argumentos) {
        System.out.println(funcion + Arrays.asList(argumentos));
        return null;
    }
}
