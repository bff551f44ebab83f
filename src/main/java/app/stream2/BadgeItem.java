/*
 * A plain holder for one badge: its color, stored without a leading "#", and whether its dot
 * shows.
 */
package app.stream2;

public class BadgeItem {

    String color;
    boolean visible;

    public String getColor() {

        return color;
    }

    public boolean isVisible() {

        return visible;
    }

    public void setColor( String color ) {

        this.color = color;
    }

    public void setVisible( boolean visible ) {

        this.visible = visible;
    }
}
