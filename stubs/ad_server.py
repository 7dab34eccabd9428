#!/usr/bin/env python3
"""Stand-in for the ad server, which is an ad service and is not rebuilt here.

Usage: python3 stubs/ad_server.py PORT ADS_JSON
ADS_JSON holds a JSON array of ads: {"adType", "adId", "title", "url", "kind"}.
- a GET with adType and no action (the ad list) is answered with the ads of that type;
- a GET with adId, adType and action (an action report) prints one line;
- any other GET is served a file from this folder (downloads).
"""
import json
import os
import sys
from functools import partial
from http.server import SimpleHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit


class Handler(SimpleHTTPRequestHandler):
    def do_GET(self):
        q = {k: v[0] for k, v in parse_qs(urlsplit(self.path).query).items()}
        if 'action' in q:
            print('report adId=%s adType=%s action=%s' % (q.get('adId'), q.get('adType'), q['action']), flush=True)
            self.answer(b'ok')
        elif 'adType' in q:
            self.answer(json.dumps([ad for ad in ADS if str(ad['adType']) == q['adType']]).encode())
        else:
            super().do_GET()

    def answer(self, body):
        self.send_response(200)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


with open(sys.argv[2]) as f:
    ADS = json.load(f)
port = int(sys.argv[1])
folder = os.path.dirname(os.path.abspath(__file__))
server = ThreadingHTTPServer(('127.0.0.1', port), partial(Handler, directory=folder))
print('listening on http://127.0.0.1:%d' % port, flush=True)
server.serve_forever()
