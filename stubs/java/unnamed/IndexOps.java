// Stand-in for Compose index calls.
package unnamed;

public final class IndexOps {
    public static int[] row;
    public static int[] column;

    public static void visitRow(int row, int maxCol, int index) {
        IndexOps.row = new int[] {row, maxCol, index};
    }

    public static void visitColumn(int col, int maxRow, int index) {
        column = new int[] {col, maxRow, index};
    }
}
