// Stand-in for JsEvaluator's JsCallback (the jsevaluator library is not served here). Receives
// the string result of a ScriptRunner.callFunction.
package js.engine.runtime;

public interface ScriptCallback {

    void onResult(String result);
}
