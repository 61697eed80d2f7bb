/*
 * Matches a single path segment against a fixed string, and its equality, hash and string form all
 * rest on that string alone.
 */
package unnamed;

import java.util.List;

public final class ContainsStringMatcher extends PathMatcher {
    public final String text;

    public ContainsStringMatcher(String str) {
        super();
        this.text = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContainsStringMatcher)) {
            return false;
        }
        ContainsStringMatcher other = (ContainsStringMatcher) obj;
        if (!Checks.areEqual(this.text, other.text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return this.text;
    }

    @Override
    public final MatchResult match(PathSegments pathSegments, int i) {
        List list = pathSegments.segments;
        // Matches only when index i lies inside the segment list and that segment equals text; for
        // segments [a, b], i=1 with text b gives MATCH, and i=2 gives NO_MATCH without reading the
        // list.
        return (i >= list.size() || !Checks.areEqual(list.get(i), this.text)) ? MatchResult.NO_MATCH : MatchResult.MATCH;
    }
}
