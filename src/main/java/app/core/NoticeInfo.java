/*
 * Plain data holder for a notice: name, title, content, code, link and enabled flag.
 */
package app.core;

public class NoticeInfo {

    public String name;
    public String content;
    public String code;
    public String title;
    public boolean enabled;
    public String url;
}
