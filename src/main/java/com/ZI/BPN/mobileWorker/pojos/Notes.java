package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class Notes {

/**
 * Starts empty. setMRNote keeps the passed list itself, including null.
 */
private List<MRNote> MRNote = new ArrayList<MRNote>();

/**
* 
* @return
* The MRNote
*/
public List<MRNote> getMRNote() {
return MRNote;
}

/**
* 
* @param MRNote
* The MRNote
*/
public void setMRNote(List<MRNote> MRNote) {
this.MRNote = MRNote;
}

}
