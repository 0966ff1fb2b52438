/*
 * Checked throwable raised when passage navigation would pass either end; isLast tells which end.
 */
package lannotra.advreading.ui.play;

class PassageIndexOutOfBoundException extends Throwable {
    private boolean last;

    public PassageIndexOutOfBoundException(boolean last) {
        super();
        this.last = last;
    }

    public boolean isLast() {
        return last;
    }
}
