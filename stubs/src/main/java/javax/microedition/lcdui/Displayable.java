// Stands in for MIDP's javax.microedition.lcdui.Displayable: only the common type of what a
// Display shows (here only Canvas).
package javax.microedition.lcdui;

/**
 * Empty here, while MIDP's Displayable has members such as getWidth, getHeight and addCommand.
 */
public abstract class Displayable {
}
