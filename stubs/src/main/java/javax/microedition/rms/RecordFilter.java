// Stands in for MIDP's javax.microedition.rms.RecordFilter.
package javax.microedition.rms;

/**
 * Empty here, while MIDP's RecordFilter has matches.
 */
public interface RecordFilter {
}
