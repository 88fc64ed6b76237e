package com.alrobex.models;

/**
 * Today's daily matches. nextGenerationTime is when the next batch is generated, in epoch
 * seconds.
 */
public class DailyMatchesConnection extends PageInfoEdges {

    public Integer nextGenerationTime;
}
