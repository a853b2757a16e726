package app.core;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;
import androidx.core.text.TextUtilsCompat;
import android.text.SpannableStringBuilder;

import java.util.Locale;

/**
 * Utility class for formatting text for display in a potentially opposite-directionality context
 * without garbling. The directionality of the context is set at formatter creation and the
 * directionality of the text is estimated.
 */
public final class BidiFormatter {

    static final TextDirectionHeuristicCompat DEFAULT_TEXT_DIRECTION_HEURISTIC =
            TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;

    /**
     * Bit 2 turns on the leading mark in unicodeWrap, and both shared instances have it set.
     */
    private static final int DEFAULT_FLAGS = 2;

    /**
     * LRM and RLM are invisible characters with a strong direction, used to fix the direction at a
     * boundary.
     */
    private static final String LRM_STRING = Character.toString((char) 0x200E);
    private static final String RLM_STRING = Character.toString((char) 0x200F);
    /**
     * All fields are final, so one instance per context direction serves every caller.
     */
    static final BidiFormatter DEFAULT_LTR_INSTANCE =
            new BidiFormatter(
                    false /* isRtlContext */,
                    DEFAULT_FLAGS /* flags */,
                    DEFAULT_TEXT_DIRECTION_HEURISTIC);
    static final BidiFormatter DEFAULT_RTL_INSTANCE =
            new BidiFormatter(
                    true /* isRtlContext */,
                    DEFAULT_FLAGS /* flags */,
                    DEFAULT_TEXT_DIRECTION_HEURISTIC);

    private final boolean isRtlContext;
    private final int flags;
    private final TextDirectionHeuristicCompat textDirectionHeuristic;

    /**
     * Returns a {@link BidiFormatter} for the context direction of the default locale.
     *
     * @return The {@link BidiFormatter} instance.
     */
    public static BidiFormatter getInstance() {

        // A fresh FormatterOptions always holds the default flags and heuristic, so this returns
        // one of the two shared instances, picked by locale direction.
        final FormatterOptions builder = new FormatterOptions();

        if (builder.flags == DEFAULT_FLAGS &&
                builder.heuristic == DEFAULT_TEXT_DIRECTION_HEURISTIC) {
            // The options are those of the default formatter
            return (builder.rtl ? DEFAULT_RTL_INSTANCE : DEFAULT_LTR_INSTANCE);
        }
        // The options are non-default
        return new BidiFormatter(builder.rtl, builder.flags, builder.heuristic);
    }

    /**
     * Options used by {@link #getInstance()}.
     */
    public static final class FormatterOptions {
        boolean rtl;

        TextDirectionHeuristicCompat heuristic;

        int flags;

        public FormatterOptions() {
            // Read from the default locale on every getInstance call, so a locale change shows on
            // the next call.
            rtl = isRtlLocale(Locale.getDefault());
            heuristic = DEFAULT_TEXT_DIRECTION_HEURISTIC;
            flags = DEFAULT_FLAGS;

        }
    }

    private BidiFormatter(
            boolean isRtlContext, int flags, TextDirectionHeuristicCompat textDirectionHeuristic) {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        this.textDirectionHeuristic = textDirectionHeuristic;
    }

    /**
     * Wraps the text with the marks and embedding characters needed to display it correctly
     * in this formatter's context directionality.
     */
    public final CharSequence unicodeWrap(CharSequence str) {
        final TextDirectionHeuristicCompat heuristic = textDirectionHeuristic;
        if (str == null) {
            return null;
        }
        // The estimated direction of the whole text decides below whether it is wrapped in
        // embedding characters.
        final boolean isRtl = heuristic.isRtl(str, 0, str.length());
        SpannableStringBuilder result = new SpannableStringBuilder();

        // Only the leading mark depends on this bit. The trailing mark further down is added
        // whatever the flags are.
        final boolean useUnicodeBidi = (flags & 2) != 0;
        if (useUnicodeBidi) {
            // Unicode Bidi formatting requested.
            final boolean endsInOpposite =
                    (isRtl ? TextDirectionHeuristicsCompat.RTL
                            : TextDirectionHeuristicsCompat.LTR)
                            .isRtl(str, 0, str.length());
            // The leading mark stops the text before this string from being pulled into its
            // direction. It is LRM in an LTR context, RLM in an RTL one, or nothing.
            String padding = "";
            // Uses directionality of text to determine whether a Unicode mark should be added
            if (!isRtlContext && (endsInOpposite || getExitDir(str) == 1)) {
                // Opposite-directionality text follows, adding an LRM before this text
                padding = LRM_STRING;
            } else if (isRtlContext &&
                    (!endsInOpposite || getExitDir(str) == -1)) {
                // Opposite-directionality text follows, adding an RLM before this text
                padding = RLM_STRING;
            }
            // Appends identified mark
            result.append(padding);
        }

        // RTL text in an LTR context, for example, becomes U+202B, the text, then U+202C. Text
        // matching the context is appended bare.
        if (isRtl != isRtlContext) {
            // Is opposite to the context: wrap the text in embedding directionality characters
            result.append(isRtl ? '\u202b' : '\u202a');
            // Append the formatted text
            result.append(str);
            // Append PDF
            result.append('\u202c');
        } else {
            // Append formatted text (without embedding since it's in the same direction)
            result.append(str);
        }

        // Same value as the leading-mark test, recomputed because that one exists only inside the
        // flag branch.
        final boolean endsInOpposite =
                (isRtl ? TextDirectionHeuristicsCompat.RTL
                        : TextDirectionHeuristicsCompat.LTR)
                        .isRtl(str, 0, str.length());
        String padding = "";
        // Uses directionality of context (and the end of the text if necessary) to determine
        // whether a closing Unicode mark should be added
        if (!isRtlContext && (endsInOpposite || getEntryDir(str) == 1)) {
            // appending LRM after the text makes sure that its exit has the context directionality
            padding = LRM_STRING;
        } else if (isRtlContext && (!endsInOpposite || getEntryDir(str) == -1)) {
            // appending RLM after the text makes sure that its exit has the context directionality
            padding = RLM_STRING;
        }
        // Append identified mark (or empty string if no post-mark is necessary)
        result.append(padding);

        return result;
    }


    static boolean isRtlLocale(Locale locale) {
        // 1 is the right-to-left layout direction
        return (TextUtilsCompat.getLayoutDirectionFromLocale(locale) == 1);
    }

    /**
     * Returns the directionality (-1 left-to-right, 1 right-to-left, 0 unknown) found by scanning
     * the string backwards from its end.
     */
    private static int getEntryDir(CharSequence str) {
        // For "x", RLE, "a", PDF this returns 1: the embedding around the last strong character
        // wins over that character's own direction.
        return new DirectionScanner(str).entryDirection();
    }

    /**
     * Returns the directionality (-1 left-to-right, 1 right-to-left, 0 unknown) found by scanning
     * the string forwards from its start.
     */
    private static int getExitDir(CharSequence str) {
        return new DirectionScanner(str).exitDirection();
    }

    /**
     * Scans a char sequence for the strong directionality at its start or end, taking
     * embedding and override characters into account.
     */
    static final class DirectionScanner {

        private final CharSequence text;
        private final boolean isHtml;
        private final int length;

        /**
         * One cursor shared by both scans and the skip helpers; each scan resets it before
         * starting.
         */
        private int pos;

        // The last character read.
        private char lastChar;

        /**
         * Constructs a directionality scanner to operate on plain text.
         */

        DirectionScanner(CharSequence text) {
            this.text = text;
            this.isHtml = false;
            this.length = text.length();
        }

        /**
         * Scans forwards from the start of the text for the first strong directionality.
         */
        final int exitDirection() {
            // openParentheses is the current embedding depth. openStyle records the depth of the
            // first non-neutral character found inside an embedding. RLE followed by "a" gives 1,
            // "abc" gives -1, and " 1" gives 0.
            pos = 0;
            int openParentheses = 0;
            int openStyle = 0;
            int lastNonEmptyDir = 0;
            while (pos < length && openStyle == 0) {
                switch (nextDirectionality()) {
                    case 0: // left-to-right
                        if (openParentheses == 0) {
                            return -1;
                        }
                        openStyle = openParentheses;
                        break;
                    case 1: // right-to-left
                    case 2: // right-to-left arabic
                        if (openParentheses == 0) {
                            return 1;
                        }
                        openStyle = openParentheses;
                        break;
                    case 9: // boundary neutral
                        break;
                    case 14: // left-to-right embedding
                    case 15: // left-to-right override
                        openParentheses++;
                        lastNonEmptyDir = -1;
                        break;
                    case 16: // right-to-left embedding
                    case 17: // right-to-left override
                        openParentheses++;
                        lastNonEmptyDir = 1;
                        break;
                    case 18: // pop directional format
                        // An unmatched PDF drives the depth negative, and the next non-neutral
                        // character then stops the loop with a non-zero openStyle.
                        openParentheses--;
                        lastNonEmptyDir = 0;
                        break;
                    default:
                        // At depth 0 this assigns 0 and the loop goes on, so spaces, digits and
                        // other neutrals outside embeddings are skipped.
                        openStyle = openParentheses;
                        break;
                }
            }
            if (openStyle == 0) {
                // No strong or neutral character was found
                return 0;
            }
            // A PDF resets lastNonEmptyDir to 0, and in that case the enclosing embedding is found
            // by walking back instead.
            if (lastNonEmptyDir != 0) {
                // The last embedding opened before that character gives the direction
                return lastNonEmptyDir;
            }
            // Walk back to find the embedding that encloses the first non-empty character
            while (pos > 0) {
                // Walking back, pops raise the depth and embedding starts lower it. The start met
                // at the recorded depth gives the direction.
                switch (previousDirectionality()) {
                    case 14: // left-to-right embedding
                    case 15: // left-to-right override
                        if (openStyle == openParentheses) {
                            return -1;
                        }
                        --openParentheses;
                        break;
                    case 16: // right-to-left embedding
                    case 17: // right-to-left override
                        if (openStyle == openParentheses) {
                            return 1;
                        }
                        --openParentheses;
                        break;
                    case 18: // pop directional format
                        ++openParentheses;
                        break;
                    default:
                        break;
                }
            }
            return 0;
        }

        /**
         * Scans backwards from the end of the text for the last strong directionality.
         */
        final int entryDirection() {
            pos = length;
            int openParentheses = 0;
            int openStyle = 0;

            // Scanning from the end, PDFs open a level and embedding starts close one. A strong
            // character counts directly only at depth 0.
            while (pos > 0) {
                switch (previousDirectionality()) {
                    case 0: // left-to-right
                        if (openParentheses == 0) {
                            return -1;
                        }
                        if (openStyle == 0) {
                            openStyle = openParentheses;
                        }
                        break;
                    case 1: // right-to-left
                    case 2: // right-to-left arabic
                        if (openParentheses == 0) {
                            return 1;
                        }
                        if (openStyle == 0) {
                            openStyle = openParentheses;
                        }
                        break;
                    case 9: // boundary neutral
                        break;
                    case 14: // left-to-right embedding
                    case 15: // left-to-right override
                        if (openStyle == openParentheses) {
                            return -1;
                        }
                        --openParentheses;
                        break;
                    case 16: // right-to-left embedding
                    case 17: // right-to-left override
                        if (openStyle == openParentheses) {
                            return 1;
                        }
                        --openParentheses;
                        break;
                    case 18: // pop directional format
                        ++openParentheses;
                        break;
                    default:
                        if (openStyle == 0) {
                            openStyle = openParentheses;
                        }
                        break;
                }
            }
            return 0;
        }

        /**
         * Gets the unicode directionality of the next code point.
         */
        private byte nextDirectionality() {
            // Record current position and read current character.
            lastChar = text.charAt(pos);
            // A surrogate pair is read as one code point: pos moves by two, and the table is
            // bypassed.
            if (Character.isHighSurrogate(lastChar)) {
                // It's the first UTF-16 unit of an SMP character, include the next unit
                final int codePoint = Character.codePointAt(text, pos);
                pos += Character.charCount(codePoint);
                // and get the type for the whole code point
                return Character.getDirectionality(codePoint);
            }
            // Advance position.
            pos++;
            // Simple case (one UTF-16 unit, one code point).
            byte dir = lastChar < DIR_TYPE_CACHE_SIZE ?
                    DIR_TYPE_CACHE[lastChar] :
                    Character.getDirectionality(lastChar);
            if (isHtml) {
                if (lastChar == '<') {
                    dir = skipTagForward();
                } else if (lastChar == '&') {
                    dir = skipEntityForward();
                }
            }
            return dir;
        }

        /**
         * Gets the unicode directionality of the previous code point.
         */
        private byte previousDirectionality() {
            // Record current position and read previous character.
            lastChar = text.charAt(pos - 1);
            // Mirror of the forward read: a trailing low surrogate pulls in its high surrogate,
            // and pos moves back by two.
            if (Character.isLowSurrogate(lastChar)) {
                // It's the second UTF-16 unit of an SMP character, include the previous unit
                final int codePoint = Character.codePointBefore(text, pos);
                pos -= Character.charCount(codePoint);
                // and get the type for the whole code point
                return Character.getDirectionality(codePoint);
            }
            // Step back.
            pos--;

            byte dir = lastChar< DIR_TYPE_CACHE_SIZE ?
                    DIR_TYPE_CACHE[lastChar] :
                    Character.getDirectionality(lastChar);
            if (isHtml) {
                if (lastChar == '>') {
                    dir = skipTagBackward();
                } else if (lastChar == ';') {
                    dir = skipEntityBackward();
                }
            }
            return dir;
        }

        /**
         * Skips forward past the '>' that ends a tag; restores the position if there is none.
         */
        private byte skipTagForward() {
            int initialPos = pos;
            while (pos < length) {
                // A quoted attribute value is skipped whole, so a '>' inside quotes does not end
                // the tag.
                char c = lastChar = text.charAt(pos++);
                if (c == '>') {
                    return Character.DIRECTIONALITY_WHITESPACE;
                } else if (c == '"' || c == '\'') {
                    char quote = c;
                    while (pos < length) {
                        c = lastChar = text.charAt(pos++);
                        if (c == quote) {
                            break;
                        }
                    }
                }
            }
            // Never found the final '>'
            pos = initialPos;
            // When no closing '>' exists, pos and lastChar are restored, so the '<' counts as a
            // plain neutral.
            lastChar = '<';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /**
         * Skips backward to the '<' that starts a tag; restores the position if there is none.
         */
        private byte skipTagBackward() {
            int initialPos = pos;
            while (pos > 0) {
                char c = lastChar = text.charAt(--pos);
                if (c == '<') {
                    return Character.DIRECTIONALITY_WHITESPACE;
                } else if (c == '>') {
                    // Meeting another '>' before any '<' means the current one did not close a
                    // tag.
                    break;
                } else if (c == '"' || c == '\'') {
                    char quote = c;
                    while (pos > 0) {
                        c = lastChar = text.charAt(--pos);
                        if (c == quote) {
                            break;
                        }
                    }
                }
            }
            // Never found the initial '<'
            pos = initialPos;
            lastChar = '>';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /**
         * Advances forward to the next ';' that's the end of a possible entity.
         */
        private byte skipEntityForward() {
            // Nothing is restored here: without a ';' the rest of the text is consumed and
            // reported as whitespace.
            while (pos < length && (lastChar = text.charAt(pos++)) != ';') {
                // do nothing
            }
            return Character.DIRECTIONALITY_WHITESPACE;
        }

        /**
         * Advances backward to the previous '&' that's the start of a possible entity.
         */
        private byte skipEntityBackward() {
            int initialPos = pos;
            while (pos > 0) {
                char c = lastChar = text.charAt(--pos);
                if (c == '&') {
                    return Character.DIRECTIONALITY_WHITESPACE;
                } else if (c == ';') {
                    // An earlier ';' means the current one did not close an entity.
                    break;
                }
            }
            // Never found the initial '&'
            pos = initialPos;
            lastChar = ';';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /**
         * Code units below 0x700 (1792 entries) are looked up in this table, which is filled once
         * at class load. Higher ones call Character.getDirectionality each time.
         */
        private static final int DIR_TYPE_CACHE_SIZE = 0x700;
        private static final byte[] DIR_TYPE_CACHE = new byte[DIR_TYPE_CACHE_SIZE];

        static {
            for (int i = 0; i < DIR_TYPE_CACHE_SIZE; i++) {
                DIR_TYPE_CACHE[i] = Character.getDirectionality(i);
            }
        }
    }

}
