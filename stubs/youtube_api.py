#!/usr/bin/env python3
"""Stand-in for the YouTube Data API v3, which can't be reached here: serves the app's calls
(search, playlistItems) from youtube_data.json beside it, and one solid-colour PNG as every
thumbnail. Usage: python3 stubs/youtube_api.py PORT"""
import json, os, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "youtube_data.json")) as f:
    DATA = json.load(f)
ITEMS = {item["id"]: item for item in DATA["items"]}


class Api(BaseHTTPRequestHandler):
    def answer(self, code, body, kind="application/json"):
        if kind == "application/json":
            body = json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def error(self, code, message):
        self.answer(code, {"error": {"code": code, "message": message}})

    def snippet(self, item):
        url = "http://%s/thumbnails/%s.png" % (self.headers["Host"], item["id"])
        return {"publishedAt": item["publishedAt"], "channelId": item["channelId"], "title": item["title"],
                "description": item["description"], "thumbnails": {"medium": {"url": url}}}

    def do_GET(self):
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        if url.path.startswith("/thumbnails/"):
            with open(os.path.join(HERE, "thumbnail.png"), "rb") as f:
                return self.answer(200, f.read(), "image/png")
        if url.path not in ("/youtube/v3/search", "/youtube/v3/playlistItems"):
            return self.error(404, "Not Found")
        if not query.get("key"):
            return self.error(400, "missing key")
        if url.path.endswith("/search"):
            found = [i for i in DATA["items"] if "channelId" not in query or i["channelId"] == query["channelId"]]
            words = query.get("q", "").lower().split()
            found = [i for i in found if all(w in (i["title"] + " " + i["description"]).lower() for w in words)]
            if query.get("order") == "date":
                found.sort(key=lambda i: i["publishedAt"], reverse=True)
            results = [{"kind": "youtube#searchResult",
                        "id": {"kind": "youtube#" + i["kind"], i["kind"] + "Id": i["id"]},
                        "snippet": self.snippet(i)} for i in found]
        else:
            playlist = query.get("playlistId")
            if playlist not in DATA["playlists"]:
                return self.error(404, "playlist not found")
            results = []
            for position, video in enumerate(DATA["playlists"][playlist]):
                snippet = dict(self.snippet(ITEMS[video]), playlistId=playlist, position=position,
                               resourceId={"kind": "youtube#video", "videoId": video})
                results.append({"kind": "youtube#playlistItem", "id": playlist + video, "snippet": snippet})
        size = int(query.get("maxResults") or 5)
        token = query.get("pageToken", "").strip()
        start = int(token[1:]) if token[:1] == "P" and token[1:].isdigit() else 0
        if token and not 0 < start < len(results):
            return self.error(400, "invalid page token")
        body = {"kind": "youtube#" + ("searchListResponse" if url.path.endswith("/search") else "playlistItemListResponse"),
                "pageInfo": {"totalResults": len(results), "resultsPerPage": size},
                "items": results[start:start + size]}
        if start + size < len(results):
            body["nextPageToken"] = "P%d" % (start + size)
        self.answer(200, body)


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Api).serve_forever()
