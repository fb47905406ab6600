// Stands in for MMAPI's javax.microedition.media.Control: the type Player.getControl returns.
package javax.microedition.media;

public interface Control {
}
