// Stand-in for JsEvaluator (the jsevaluator library is not served here; it runs scripts in a
// hidden WebView). Evaluates the script with Mozilla Rhino in interpreted mode (no class
// generation, so it runs on Android/Robolectric), calls the named function with the arguments and
// hands the result, as JavaScript would turn it into a string, to the callback on the main looper,
// as the WebView answers asynchronously. A failing script gives no callback.
package js.engine.runtime;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;

public class ScriptRunner {
    private static final String TAG = "ScriptRunner";

    private final Context context;

    public ScriptRunner(Context context) {
        this.context = context;
    }

    public void callFunction(String js, final ScriptCallback callback, String functionName, Object... args) {
        org.mozilla.javascript.Context cx = org.mozilla.javascript.Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            Scriptable scope = cx.initStandardObjects();
            cx.evaluateString(scope, js, functionName, 1, null);
            Object function = scope.get(functionName, scope);
            if (!(function instanceof Function)) {
                Log.e(TAG, functionName + " is not a function");
                return;
            }
            Object[] jsArgs = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                jsArgs[i] = org.mozilla.javascript.Context.javaToJS(args[i], scope);
            }
            Object result = ((Function) function).call(cx, scope, scope, jsArgs);
            final String text = org.mozilla.javascript.Context.toString(result);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(text);
                }
            });
        } catch (RhinoException e) {
            Log.e(TAG, "Script error: " + e.getMessage());
        } finally {
            org.mozilla.javascript.Context.exit();
        }
    }
}
