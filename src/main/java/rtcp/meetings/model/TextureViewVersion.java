/*
 * Two alternative texture view versions, named V1 and V2.
 */
package rtcp.meetings.model;

public enum TextureViewVersion {

    TEXTURE_VIEW_V1,
    TEXTURE_VIEW_V2
}
