// Stand-in for InMobi (not served here): why a banner request failed; the stand-in only ever reports NO_FILL.
package com.inmobi.monetization;

public enum IMErrorCode {
    /**
     * Only NO_FILL exists here; the real enum has more codes.
     */
    NO_FILL
}
