/*
 * Gives this library its own FileProvider subclass without overriding any behaviour.
 */
package com.elvelio.checkupdatelibrary;

import androidx.core.content.FileProvider;

public class CheckProvider extends FileProvider {
}
