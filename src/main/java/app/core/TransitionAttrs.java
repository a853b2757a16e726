package app.core;

import android.annotation.SuppressLint;

/**
 * Entries are read by position, as the indexes on transitionAttrs show. Reordering an array
 * changes which attribute each index reads.
 */
@SuppressLint("InlinedApi")
public final class TransitionAttrs {
	/**
	 * android.R.attr ids of the <target> tag.
	 */
	static final int[] targetAttrs =
			{android.R.attr.targetClass,
					android.R.attr.targetId,
					android.R.attr.excludeId,
					android.R.attr.excludeClass,
					android.R.attr.targetName,
					android.R.attr.excludeName
			};
	
	/**
	 * android.R.attr ids of the <scene> tag.
	 */
	static final int[] sceneAttrs = {android.R.attr.fromScene, android.R.attr.toScene, android.R.attr.transition};
	
	/**
	 * android.R.attr ids of the <transition> tag.
	 */
	public static final int[] transitionAttrs = {
			android.R.attr.interpolator,   // 0
			android.R.attr.duration,       // 1
			android.R.attr.startDelay,     // 2
			android.R.attr.matchOrder      // 3
	};
	
	/**
	 * Holds one entry, so the resizeClip value is read at index 0.
	 */
	public static final int[] resizeClipAttrs = {
			android.R.attr.resizeClip
	};
	
	/**
	 * android.R.attr ids of visibility transitions.
	 */
	public static final int[] visibilityAttrs = {
			android.R.attr.transitionVisibilityMode
	};
	
	/**
	 * android.R.attr ids of the <fade> tag.
	 */
	public static final int[] fadingAttrs = {
			android.R.attr.fadingMode
	};
	
	/**
	 * android.R.attr ids of the <reparent> tag.
	 */
	public static final int[] reparentAttrs = {
			android.R.attr.reparent,
			android.R.attr.reparentWithOverlay
	};
	
	/**
	 * android.R.attr ids of the <slide> tag.
	 */
	public static final int[] slideEdgeAttrs = {
			android.R.attr.slideEdge
	};
	
	/**
	 * android.R.attr ids of the <transitionSet> tag.
	 */
	public static final int[] orderingAttrs = {
			android.R.attr.transitionOrdering
	};
	
	/**
	 * The order is horizontal angle, then vertical angle, then maximum angle; each is read at its
	 * position.
	 */
	public static final int[] angleAttrs = {android.R.attr.minimumHorizontalAngle,
			android.R.attr.minimumVerticalAngle,
			android.R.attr.maximumAngle};
	
	/**
	 * Holds one entry, so the pattern path data is read at index 0.
	 */
	public static final int[] pathAttrs = {android.R.attr.patternPathData};
}
