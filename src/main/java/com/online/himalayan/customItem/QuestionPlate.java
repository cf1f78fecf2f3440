package com.online.himalayan.customItem;

/** Only used as a list element type. */
public class QuestionPlate {
}
