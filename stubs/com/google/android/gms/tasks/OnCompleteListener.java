// Stand-in for Google Play services' OnCompleteListener (the Play services app can't run here).
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
