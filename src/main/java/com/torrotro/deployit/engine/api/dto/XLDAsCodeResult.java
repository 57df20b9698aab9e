/*
 * Carries the single YAML string that each as-code call returns.
 */
package com.torrotro.deployit.engine.api.dto;

public record XLDAsCodeResult(String yaml) {
}
