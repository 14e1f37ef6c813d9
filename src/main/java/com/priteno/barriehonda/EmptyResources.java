/*
 * A final class with no fields, methods or nested types.
 */
package com.priteno.barriehonda;

public final class EmptyResources
{
}
