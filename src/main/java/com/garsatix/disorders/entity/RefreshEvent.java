/* Posted on the event bus when a recording was added, so the recordings list reloads. */
package com.garsatix.disorders.entity;

public final class RefreshEvent {
}
