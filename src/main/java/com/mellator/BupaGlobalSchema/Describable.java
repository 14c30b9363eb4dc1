/*
 * Gives a rank, label and metadata; callers cast session types and nodes to it for labels.
 */
package com.mellator.BupaGlobalSchema;

interface Describable
{
    int getRank();
    String getLabel();
    AuthoringMetadata getMetadata();
}
