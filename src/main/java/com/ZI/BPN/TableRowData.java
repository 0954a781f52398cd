package com.ZI.BPN;

import java.util.ArrayList;
import java.util.List;

/**
 * One table row, held as an ordered list of cell strings.
 */
public class TableRowData {
    /**
     * The cells in a single row.
     */
    private List<String> rowList;

    public TableRowData() {
        this.rowList = new ArrayList<String>() ;
    }

    /**
     * Constructs a <code>TableRowData</code> with the given cells.
     *
     * @param rowList  The cells in a single row.
     */
    public TableRowData(List<String> rowList) {
        // Keeps the caller's list itself, so later changes to it show through getRowList(). Null
        // is stored as given.
        this.rowList = rowList;
    }

    /**
     * Retrieves the cells in a single row.
     * @return The cells in a single row.
     */
    public List<String> getRowList() {
        // Returns the live list, not a copy.
        return this.rowList;
    }

    @Override
    public String toString() {
        return "TableRowData{" +
                "rowList=" + rowList +
                '}';
    }
}
