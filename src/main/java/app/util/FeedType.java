/*
 * Lists three feed kinds, with ordinals FEED 0, GROUP 1 and TOWNHALL 2.
 */
package app.util;

public enum FeedType {
   FEED,
   GROUP,
   TOWNHALL
}
