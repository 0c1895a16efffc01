/*
 * References a line for modification, storing the given index plus one and always the CREATE
 * operation. For example, index 4 becomes reference 5, and getLineNumberReferenceStr returns "5".
 */
package gardaRel;

public class LineModificationReferenceType {

    public enum Operation {
        CREATE("CREATE"), MODIFY("MODIFY");

        private final String text;

        Operation(String text){
            this.text = text;
        }

        @Override
        public String toString(){
            return this.text;
        }
    }
    int lineNumberReference;

    Operation lineOperation;

    public LineModificationReferenceType(int lineNumberReference) {
        // The one is added here, so callers pass a zero-based position.
        this.lineNumberReference = lineNumberReference + 1;
        this.lineOperation = Operation.CREATE;
    }

    public int getLineNumberReference() {
        return lineNumberReference;
    }

    public String getLineNumberReferenceStr() {return String.valueOf(lineNumberReference);}

    public String getLineOperation() {
        return lineOperation.toString();
    }
}
