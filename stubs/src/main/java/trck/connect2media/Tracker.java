// Stands in for the tracking SDK's Tracker class, which can't be had: the game only declares a
// field of this type (X.tracker) and never calls it.
package trck.connect2media;

public class Tracker {
}
