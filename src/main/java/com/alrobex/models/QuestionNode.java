package com.alrobex.models;

/**
 * A question of the questions connection: the same question as the one an answer names.
 */
public class QuestionNode extends Question {
}
