/*
 * Stand-in for the SDK's callback for answers from its wall pages.
 */
package com.dradalio.main;

public interface JuZiListener
{
	void customReturn(String actJmp);
}
