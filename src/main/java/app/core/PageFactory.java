package app.core;

/**
 * Makes the page delegates of the base screens.
 */
public interface PageFactory {
    void prepare();

    PageDelegate createPage();
}
