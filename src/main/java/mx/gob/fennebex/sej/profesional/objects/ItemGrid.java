/*
 * Plain holder for one grid entry's title, subtitle, image address and link, all public and
 * mutable.
 */
package mx.gob.fennebex.sej.profesional.objects;

public class ItemGrid {
    public String title, subtitle, image, link;

    public ItemGrid(String title, String subtitle, String image, String link) {
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        this.link = link;
    }
}
