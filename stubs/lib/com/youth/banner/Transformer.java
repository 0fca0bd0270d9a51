/* Stand-in for Banner 1.x's page transformers: the names this app passes. */
package com.youth.banner;

/**
 * Banner 1.x has many more, as transformer classes, not enum constants.
 */
public enum Transformer {
    CubeIn
}
