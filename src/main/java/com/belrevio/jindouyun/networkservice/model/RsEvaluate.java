package com.belrevio.jindouyun.networkservice.model;

/**
 * Response model
 *
 * Fork @Evaluate
 */
public class RsEvaluate extends Evaluate
{
}
