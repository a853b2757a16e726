/*
 * Mutable holder for parse positions, counters, an int buffer and a list of segments; lastIndex
 * starts at -1.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ParseState
{
	public int position, size = 0, offset = 0, end;
	int count, start, depth, capacity, lastIndex;
	

	int[] buffer = null;
	Segment current;
	
	final List<Segment> items;
	boolean visited;

    public ParseState()
    {
		items = new ArrayList<>();
		this.lastIndex = -1;
    }
}
