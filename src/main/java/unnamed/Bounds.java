/*
 * Holds inclusive row and column limits and forwards in-range indices to IndexOps, returning each
 * index unchanged so a check can sit inline in an expression.
 */
package unnamed;

public final class Bounds {
    public int maxRow;
    public int maxCol;

    public Bounds(int maxRow, int maxCol) {
        this.maxRow = maxRow;
        this.maxCol = maxCol;
    }

    // Passes a row inside [0, maxRow] on; the index is returned unchanged either way.
    public int checkRow(int row) {
        if (row >= 0 && row <= maxRow) {
            IndexOps.visitRow(row, maxCol, row);
        }
        return row;
    }

    // Passes a column inside [0, maxCol] on; the index is returned unchanged either way.
    public int checkCol(int col) {
        if (col >= 0 && col <= maxCol) {
            IndexOps.visitColumn(col, maxRow, col);
        }
        return col;
    }

    /**
     * Both limits default to zero here, so only index 0 passes either check.
     */
    public Bounds() {}
}
