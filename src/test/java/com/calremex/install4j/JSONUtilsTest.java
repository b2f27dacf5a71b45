/*
 * Checks that decodeJSON returns nested objects as maps and null for arrays and text that is not
 * JSON, using an inline string and the featured.json resource.
 */
package com.calremex.install4j;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Test;

public class JSONUtilsTest
{
	@Test
	public void decodesObjectsOnly() throws Exception
	{
		Map map = JSONUtils.decodeJSON( "{\"a\":\"b\",\"n\":{\"m\":true}}" );
		assertEquals( "b", map.get( "a" ) );
		assertEquals( Boolean.TRUE, ((Map)map.get( "n" )).get( "m" ) );
		assertNull( JSONUtils.decodeJSON( "[1,2]" ) );
		assertNull( JSONUtils.decodeJSON( "not json" ) );

		Map featured = JSONUtils.decodeJSON( new String( Files.readAllBytes( Paths.get( "src/test/resources/featured.json" ) ), "UTF-8" ) );
		// json-simple returns integers as Long, so 4711 must be compared as Long.valueOf, not as
		// an int.
		assertEquals( Long.valueOf( 4711 ), featured.get( "id" ) );
	}
}
