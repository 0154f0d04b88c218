/*
 * Linked node holding one fixed object reference, plus static readers for a rotated shape's corner
 * array and a short buffer's backing array.
 */
package unnamed;

public class ValueHolder extends LinkedNode2 {
    public final Object value;

    public Object getValue() {
        return value;
    }

    /**
     * Reads cornerYs indexed by row then column.
     */
    public static int getCell(RotatedShape shape ,int row ,int col) {
        if(shape==null)
        shape.getCornerX(row,row);
        return shape.cornerYs[row][col];
    }


    public static short[] getShorts(ShortBuffer buffer) {
        return buffer.values;
    }

    public ValueHolder(Object newValue) {
        value =newValue;
    }
}
