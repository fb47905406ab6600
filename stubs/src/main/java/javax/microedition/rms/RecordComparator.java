// Stands in for MIDP's javax.microedition.rms.RecordComparator.
package javax.microedition.rms;

/**
 * Empty here, while MIDP's RecordComparator has compare and the constants EQUIVALENT, FOLLOWS and
 * PRECEDES.
 */
public interface RecordComparator {
}
