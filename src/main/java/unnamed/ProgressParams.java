package unnamed;

import java.io.Serializable;
import java.text.NumberFormat;

/**
 * The progress settings of a ProgressDialogFragment; -1 or null leaves the dialog's default.
 */
public final class ProgressParams implements Serializable {
    public boolean indeterminate;
    public int style = -1;
    public String numberFormat;
    public NumberFormat percentFormat;
    public int max = -1;
    public int progress = -1;
    public int secondaryProgress = -1;
    public int progressIncrement = -1;
    public int secondaryIncrement = -1;
}
