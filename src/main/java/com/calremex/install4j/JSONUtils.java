package com.calremex.install4j;

import java.util.Map;

import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class
JSONUtils
{
	/**
	 * The JSON object as a map (integers come back as Long); null when the text is not an object.
	 */
	public static Map
	decodeJSON(
		String		text )
	{
		try{
			Object	value = new JSONParser().parse( text );

			return( value instanceof Map ? (Map)value : null );

		}catch( ParseException e ){

			return( null );
		}
	}
}
