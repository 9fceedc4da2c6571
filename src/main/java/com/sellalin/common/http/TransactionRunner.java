/*
 * Performs one HttpTransaction on its own thread by one of two paths. With apacheMode on and no
 * upload stream, it POSTs form pairs or a parsed body through Apache HttpClient. Otherwise it uses
 * HttpURLConnection to send a multipart upload, a raw body or a bare request, follows same-host
 * 301 and 302 redirects, and unwraps gzip or deflate responses. On both paths the response stream
 * goes to processStream and the status code to onTransactionCompleted, but only while
 * transaction.thread is non-null; any exception is passed to onError.
 */
package com.sellalin.common.http;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

final class TransactionRunner implements Runnable
{
	private HttpTransaction transaction;

	TransactionRunner(HttpTransaction transaction)
	{
		this.transaction = transaction;
	}

	@Override
	public final void run()
	{
		// This path always sends a POST, even when there are no form params and no body.
		if (transaction.apacheMode && transaction.bodyStream == null)
		{
			HttpResponse response;
			HttpEntity responseEntity;
			// A new client is built for each run, and its connection manager is shut down in the
			// finally block.
			HttpClient httpclient = new DefaultHttpClient();
			try
			{
				HttpPost httppost = new HttpPost(transaction.url);
				// Form params take precedence over a raw body when both are set.
				if (transaction.formParams != null && transaction.thread != null)
				{
					httppost.setEntity(new UrlEncodedFormEntity(transaction.formParams, HTTP.UTF_8));
				}
				else if (transaction.body != null && transaction.thread != null)
				{
					// Parses "k=v&k2=v2" into pairs. For example, "a=1&b=2" gives (a,1),(b,2).
					// Pieces without '=' are skipped. In "a=b=c" only "b" is kept as the value. A
					// piece such as "a=" gives an empty value.
					String bodyString = transaction.body;
					List<NameValuePair> body = new ArrayList<NameValuePair>();
					String[] bodySplit, parts;
					if (bodyString.contains("&"))
					{
						bodySplit = bodyString.split("&");
						for (int i = 0; i < bodySplit.length; i++)
						{
							if (bodySplit[i].contains("="))
							{
								parts = bodySplit[i].split("=", -1);
								body.add(new BasicNameValuePair(parts[0], parts[1]));
							}
						}
					}
					else if (bodyString.contains("="))
					{
						bodySplit = bodyString.split("=", -1);
						body.add(new BasicNameValuePair(bodySplit[0], bodySplit[1]));
					}

					httppost.setEntity(new UrlEncodedFormEntity(body, HTTP.UTF_8));
				}
				response = httpclient.execute(httppost);
				responseEntity = response.getEntity();

				// Checked again after execute, because stop may run while the request is in
				// flight.
				if (transaction.thread != null)
				{
					InputStream responseContent = responseEntity.getContent();
					// The status code is read before processStream consumes the body.
					int responseCode = response.getStatusLine().getStatusCode();
					try
					{
						transaction.processStream(responseContent);
					}
					finally
					{
						responseContent.close();
					}
					transaction.onTransactionCompleted(responseCode);
				}

			}
			catch (Exception e)
			{
				transaction.onError(e);
			}
			finally
			{
				httpclient.getConnectionManager().shutdown();
			}
		}
		else
		{
			HttpURLConnection connection = null;

			try
			{
				String host;
				String location;
				
				// Sets a process-wide property, so it affects every HttpURLConnection opened later
				// in the app, not only this one.
				System.setProperty("http.keepAlive", "false");

				location = transaction.url;
				// Counts redirects followed; the loop ends at the first response that is not a 301
				// or 302.
				int attempts = 0;
				while(attempts < 3)
				{
					URL url = new URL(location);
					host = url.getHost();

					connection = (HttpURLConnection) url.openConnection();
					connection.setReadTimeout(transaction.readTimeout);
					connection.setConnectTimeout(transaction.connectTimeout);
					connection.addRequestProperty("Connection", "close");
					// Redirects are followed by hand below so the target host can be compared with
					// the current one.
					connection.setInstanceFollowRedirects(false);
					if (transaction.userAgent != null && transaction.userAgent.length() > 0)
						connection.setRequestProperty( "User-Agent", transaction.userAgent );
					connection.setRequestProperty( "Accept-Encoding", "gzip, deflate" );
					connection.setChunkedStreamingMode(1024);
					connection.setDoInput(true);
					connection.setDoOutput(true);
					connection.setUseCaches(false);

					final int bufSize = 1024;
					byte[] buffer = new byte[bufSize];

					/* a stopped transaction has no thread */
					if (transaction.bodyStream != null && transaction.thread != null)
					{
						connection.setRequestMethod("POST");
						connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=-----------------------------10102754414578508781458777923");

						DataOutputStream fileOut = new DataOutputStream( connection.getOutputStream() );

						fileOut.writeBytes("-------------------------------10102754414578508781458777923\r\n" + transaction.contentType + "\r\n");

						while(true)
						{
							// Copies the upload in chunks of up to 1024 bytes until read returns
							// -1 at end of stream.
							int bytesRead = transaction.bodyStream.read(buffer);
							if (bytesRead == -1) break;
							fileOut.write(buffer, 0, bytesRead);
						}

						fileOut.writeBytes( "\r\n" );
						fileOut.writeBytes( "-------------------------------10102754414578508781458777923--\r\n" );
						transaction.bodyStream.close();
						// The upload stream is used up: a redirect is followed without it, as for a
						// 301 or 302 after a POST.
						transaction.bodyStream = null;
						fileOut.flush();
						fileOut.close();
					}
					else if(transaction.body != null && transaction.thread != null)
					{
						connection.setRequestMethod("POST");
						connection.setRequestProperty("Content-Type", transaction.contentType);
						// writeBytes writes one byte per char and drops the high eight bits, so a
						// length counted in chars equals the number of bytes sent.
						connection.setRequestProperty("Content-Length", ""+transaction.body.length());

						DataOutputStream bodyOut = new DataOutputStream( connection.getOutputStream() );

						bodyOut.writeBytes(transaction.body);
						bodyOut.flush();
						bodyOut.close();
					}
					else if (transaction.thread != null)
					{
						// With no body, this only opens the connection; getResponseCode below then
						// reads the response.
						connection.connect ();
					}

					int responseCode = connection.getResponseCode();
					if (responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP)
					{
						// A relative Location makes new URL throw MalformedURLException, which
						// reaches onError like any other failure.
						location = connection.getHeaderField("Location");
						connection.disconnect();
						if (location == null)
						{
							throw new ProtocolException("Malformed redirection");
						}
						URL redirectUrl = new URL(location);
						String redirectHost = redirectUrl.getHost();
						if (!host.equalsIgnoreCase(redirectHost))
						{
							// Redirects to another host are not followed
							throw new ProtocolException("Redirect not supported");
						}
						// Example: three redirects in a row leave attempts at 3, the loop exits,
						// and the check below throws.
						attempts++;
					}
					else
					{
						break;
					}
				}

				if (attempts >= 3) throw new ProtocolException("too many redirects");

				// connection now holds the final, non-redirect response; the code is read again
				// from that same connection.
				int responseCode = connection.getResponseCode();

				if (transaction.thread != null)
				{
					InputStream responseContent;

					String encoding = connection.getContentEncoding();
					if (encoding != null	&& encoding.equalsIgnoreCase("gzip"))
					{
						responseContent = new GZIPInputStream(
								connection.getInputStream());
					}
					else if (encoding != null	&& encoding.equalsIgnoreCase("deflate"))
					{
						// Inflater(true) expects raw deflate data with no zlib header or checksum.
						responseContent = new InflaterInputStream(
								connection.getInputStream(), new Inflater(true));
					}
					else
					{
						responseContent = connection.getInputStream();
					}

					try
					{
						transaction.processStream(responseContent);
					}
					finally
					{
						responseContent.close();
					}
				}

				connection.disconnect();

				// Checked again because stop may have run while processStream was reading.
				if (transaction.thread != null)
					transaction.onTransactionCompleted(responseCode);
			}
			catch (Exception e) 
			{
				transaction.onError(e);
			}
			finally
			{
				// Runs on the error paths too, so the connection is released even after an
				// exception.
				if (connection != null)
					connection.disconnect();
			}
		}
	}
}
