/*
 * Plain holder for one page of integer ids with page number, page size and total count.
 */
package app.core;

import java.util.List;

public final class Page3 {
    public List<Integer> ids;
    public int pageNum;
    public int pageSize;
    public int total;
}
