// Stand-in for the Branch SDK's BranchUniversalObject.
package io.branch.indexing;

public class BranchUniversalObject {
    public String canonicalIdentifier;
    public String canonicalUrl;
    public String title;

    public BranchUniversalObject setCanonicalIdentifier(String canonicalIdentifier) {
        this.canonicalIdentifier = canonicalIdentifier;
        return this;
    }

    public BranchUniversalObject setCanonicalUrl(String canonicalUrl) {
        this.canonicalUrl = canonicalUrl;
        return this;
    }

    public BranchUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }
}
