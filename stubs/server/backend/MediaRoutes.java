// Part of the stand-in for the service's backend (BackendServer).
package backend;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Uploads of the member's own photo, voice and video (multipart fields photo, audio, video). The
 * file is stored as a media file and becomes the member's photo, audio or video, so USER answers
 * (gallery, config, profiles) list it from then on, with the time of the upload (photo_date,
 * audio_date, video_date).
 */
final class MediaRoutes implements BackendServer.Routes
{
	private State state;
	private int uploads;

	@Override
	public void register(BackendServer server)
	{
		state = server.state();
		server.route("mypage/edit/photo", this::upload);
		server.route("mypage/edit/audio", this::upload);
		server.route("edit_profile/audio", this::upload);
		server.route("mypage/edit/video", this::upload);
	}

	private Reply upload(Request q) throws Fail
	{
		State.Member me = q.self();
		if (q.file == null || q.file.data.length == 0)
			return Reply.result(0, "No file was received");
		String kind = q.file.field;
		String ext = q.file.fileName != null && q.file.fileName.contains(".")
				? q.file.fileName.substring(q.file.fileName.lastIndexOf('.')) : kind.equals("photo") ? ".jpg" : ".3gp";
		String name = me.username + "_" + kind + (++uploads) + ext;
		state.putMedia(name, q.file.data);
		me.profile.put(kind + "_date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
		switch (kind)
		{
			case "photo":
				me.photo = name;
				return Reply.result(1, "Your photo has been uploaded");
			case "audio":
				me.audio = name;
				return Reply.result(1, "Your voice has been uploaded");
			case "video":
				me.video = name;
				return Reply.result(1, "Your video has been uploaded");
			default:
				return Reply.result(0, "Unknown upload " + kind);
		}
	}
}
