/*
 * Wraps a list of Progres entries that starts empty; setProgress replaces the list reference, so
 * null can be stored.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class TaskProgress {

    private List<Progres> Progress = new ArrayList<Progres>();

    public List<Progres> getProgress() {
        return Progress;
    }

    public void setProgress(List<Progres> progress) {
        this.Progress = progress;
    }

}
