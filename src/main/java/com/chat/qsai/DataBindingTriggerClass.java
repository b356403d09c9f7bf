package com.chat.qsai;

/**
 * Makes the data binding compiler generate binders for this module.
 */
public class DataBindingTriggerClass {
}
